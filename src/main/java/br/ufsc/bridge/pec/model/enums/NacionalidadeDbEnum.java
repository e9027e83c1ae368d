package br.ufsc.bridge.pec.model.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Nacionalidade of a citizen. Mirrored by the lookup Nacionalidade (same id).
 */
public enum NacionalidadeDbEnum implements EnumId {

	BRASILEIRA(1L),
	NATURALIZADO(2L),
	ESTRANGEIRO(3L);

	private final Long id;

	NacionalidadeDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static NacionalidadeDbEnum getDbEnumById(Long id) {
		if (id != null) {
			for (NacionalidadeDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
