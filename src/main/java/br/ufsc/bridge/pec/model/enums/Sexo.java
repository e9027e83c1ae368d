package br.ufsc.bridge.pec.model.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Sexo of a citizen, with the code sent in the transport. Mirrored by the lookup SexoEntity (same id).
 */
public enum Sexo implements EnumId {

	MASCULINO(0L),
	FEMININO(1L),
	IGNORADO(4L);

	private final Long id;

	Sexo(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static Sexo getSexoById(Long id) {
		if (id != null) {
			for (Sexo value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
