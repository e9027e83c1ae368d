package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Where a citizen came from to atenção domiciliar (procedência). Mirrored by the lookup
 * AtencaoDomiciliarOrigem (same id).
 */
public enum AtencaoDomiciliarOrigemDbEnum implements EnumId {

	ATENCAO_BASICA(1L),
	ATENCAO_HOSPITALAR(2L),
	URGENCIA_EMERGENCIA(3L),
	CACON_UNACON(4L),
	INICIATIVA_PACIENTE(5L),	// iniciativa do paciente ou familiar
	OUTROS(6L),
	INTERNACAO_HOSPITALAR(7L);

	private final Long id;

	AtencaoDomiciliarOrigemDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static AtencaoDomiciliarOrigemDbEnum getDbEnumById(Long id) {
		if (id != null) {
			for (AtencaoDomiciliarOrigemDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
