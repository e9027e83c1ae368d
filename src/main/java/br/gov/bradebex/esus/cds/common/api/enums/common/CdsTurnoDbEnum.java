package br.gov.bradebex.esus.cds.common.api.enums.common;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Turno of a ficha. Mirrored by the lookup CdsTurno (same id).
 */
public enum CdsTurnoDbEnum implements EnumId {

	MANHA(1L),
	TARDE(2L),
	NOITE(3L);

	private final Long id;

	CdsTurnoDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static CdsTurnoDbEnum getEnumById(Long id) {
		if (id != null) {
			for (CdsTurnoDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
