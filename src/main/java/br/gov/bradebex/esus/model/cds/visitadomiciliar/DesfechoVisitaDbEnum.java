package br.gov.bradebex.esus.model.cds.visitadomiciliar;

/**
 * Desfecho of a visita domiciliar; its id is what the transport sends.
 */
public enum DesfechoVisitaDbEnum {

	VISITA_REALIZADA(1L),
	VISITA_RECUSADA(2L),
	AUSENTE(3L);

	private final Long id;

	DesfechoVisitaDbEnum(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static DesfechoVisitaDbEnum getEnumById(Long id) {
		if (id != null) {
			for (DesfechoVisitaDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
