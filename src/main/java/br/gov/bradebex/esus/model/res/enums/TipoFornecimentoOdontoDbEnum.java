package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * What was handed out in a dental attendance. Mirrored by the lookup TipoFornecimentoOdonto
 * (same id).
 */
public enum TipoFornecimentoOdontoDbEnum implements EnumId {

	ESCOVA_DENTAL(1L),
	CREME_DENTAL(2L),
	FIO_DENTAL(3L);

	private final Long id;

	TipoFornecimentoOdontoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoFornecimentoOdontoDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoFornecimentoOdontoDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
