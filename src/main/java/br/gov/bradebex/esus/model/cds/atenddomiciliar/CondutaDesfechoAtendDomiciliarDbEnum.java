package br.gov.bradebex.esus.model.cds.atenddomiciliar;

/**
 * Conduta / desfecho of a home-care attendance; its id is what the transport sends.
 */
public enum CondutaDesfechoAtendDomiciliarDbEnum {

	PERMANENCIA(1L),
	ALTA_ADMINISTRATIVA(2L),
	ALTA_CLINICA(3L),
	OBITO(4L),
	ENCAMINHADO_ATENCAO_BASICA(5L),
	ENCAMINHADO_SERVICO_URGENCIA_EMERGENCIA(6L),
	ENCAMINHADO_SERVICO_INTERNACAO_HOSPITALAR(7L);

	private final Long id;

	CondutaDesfechoAtendDomiciliarDbEnum(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static CondutaDesfechoAtendDomiciliarDbEnum getEnumById(Long id) {
		if (id != null) {
			for (CondutaDesfechoAtendDomiciliarDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
