package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Tipo de consulta of a dental attendance. Mirrored by the lookup TipoConsultaOdonto (same id).
 */
public enum TipoConsultaOdontoDbEnum implements EnumId {

	PRIMEIRA_CONSULTA_PROGRAMATICA(1L),
	CONSULTA_RETORNO(2L),
	CONSULTA_MANUTENCAO(4L);

	private final Long id;

	TipoConsultaOdontoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoConsultaOdontoDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoConsultaOdontoDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
