package br.gov.bradebex.esus.model.res.enums;

import br.ufsc.bridge.pec.model.common.EnumId;

/**
 * Motivo de inelegibilidade for atenção domiciliar. Mirrored by the lookup TipoMotivoInegibilidade
 * (same id).
 */
public enum TipoInelegivelDbEnum implements EnumId {

	INSTABILIDADE_CLINICA(1L),
	NECESSIDADE_MONITORIZACAO_CONTINUA(2L),
	NECESSIDADE_PROPEDEUTICA_COMPLEMENTAR(3L),
	NECESSIDADE_TRATAMENTO_CIRURGICO_URGENCIA(4L),
	AUSENCIA_CUIDADOR(5L),
	NECESSIDADE_ENFERMAGEM_ININTERRUPTA(6L),
	OUTROS(7L);

	private final Long id;

	TipoInelegivelDbEnum(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static TipoInelegivelDbEnum getEnumById(Long id) {
		if (id != null) {
			for (TipoInelegivelDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
