package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Tipo de atendimento of an individual or dental attendance. Mirrored by the lookup TipoAtendimento
 * (same id).
 */
public enum TipoAtendimentoDbEnum implements EnumId {

	CONSULTA_AGENDADA_PROGRAMADA(1L),	// consulta agendada programada / cuidado continuado
	CONSULTA_AGENDADA(2L),
	ESCUTA_INICIAL_ORIENTACAO(4L),
	CONSULTA_NO_DIA(5L),
	ATENDIMENTO_URGENCIA(6L);

	private final Long id;

	TipoAtendimentoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoAtendimentoDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoAtendimentoDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
