package br.ufsc.bridge.pec.model.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Why a citizen has no CPF. Mirrored by the lookup JustificativaNaoPossuiCpf (same id).
 */
public enum JustificativaNaoPossuiCpfDbEnum implements EnumId {

	RECEM_NASCIDO(1L),
	ESTRANGEIRO(2L),
	INDIGENA(3L),
	SITUACAO_DE_RUA(4L),
	PRIVADO_DE_LIBERDADE(5L),
	OUTROS(6L);

	private final Long id;

	JustificativaNaoPossuiCpfDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static JustificativaNaoPossuiCpfDbEnum getById(Long id) {
		if (id != null) {
			for (JustificativaNaoPossuiCpfDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
