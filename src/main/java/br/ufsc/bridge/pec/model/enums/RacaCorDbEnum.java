package br.ufsc.bridge.pec.model.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Raça/cor of a citizen. Mirrored by the lookup RacaCor (same id).
 */
public enum RacaCorDbEnum implements EnumId {

	BRANCA(1L),
	PRETA(2L),
	PARDA(3L),
	AMARELA(4L),
	INDIGENA(5L),
	SEM_INFORMACAO(6L);

	private final Long id;

	RacaCorDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static RacaCorDbEnum getDbEnumById(Long id) {
		if (id != null) {
			for (RacaCorDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
