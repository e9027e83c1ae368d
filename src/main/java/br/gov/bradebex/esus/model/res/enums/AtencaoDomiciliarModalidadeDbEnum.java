package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Modalidade of atenção domiciliar. Mirrored by the lookup AtencaoDomiciliarModalidade (same id).
 */
public enum AtencaoDomiciliarModalidadeDbEnum implements EnumId {

	AD1(1L),
	AD2(2L),
	AD3(3L),
	INELEGIVEL(4L);

	private final Long id;

	AtencaoDomiciliarModalidadeDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static AtencaoDomiciliarModalidadeDbEnum getEnumById(Long id) {
		if (id != null) {
			for (AtencaoDomiciliarModalidadeDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
