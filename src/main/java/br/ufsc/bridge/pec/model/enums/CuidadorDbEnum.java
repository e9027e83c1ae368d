package br.ufsc.bridge.pec.model.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Who takes care of the citizen at home. Mirrored by the lookup CdsTipoCuidador (same id).
 */
public enum CuidadorDbEnum implements EnumId {

	CONJUGE_COMPANHEIRO(1L),	// cônjuge / companheiro(a)
	FILHO(2L),	// filho(a)
	PAI_MAE(3L),	// pai / mãe
	AVO(4L),	// avô / avó
	NETO(5L),	// neto(a)
	IRMAO(6L),	// irmão / irmã
	OUTRO(7L),
	NAO_POSSUI(8L);	// não possui cuidador

	private final Long id;

	CuidadorDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static CuidadorDbEnum getDbEnumById(Long id) {
		if (id != null) {
			for (CuidadorDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
