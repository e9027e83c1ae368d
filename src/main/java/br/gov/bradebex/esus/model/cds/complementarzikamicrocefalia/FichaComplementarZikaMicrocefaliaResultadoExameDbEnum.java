package br.gov.bradebex.esus.model.cds.complementarzikamicrocefalia;

/**
 * Result of an exam of the ficha complementar zika / microcefalia; its id is what the transport sends.
 */
public enum FichaComplementarZikaMicrocefaliaResultadoExameDbEnum {

	NORMAL(1L),
	ALTERADO(2L),
	SUGESTIVO_INFECCAO_CONGENITA(3L),
	OUTRAS_ALTERACOES(4L),
	INDETERMINADO(5L);

	private final Long id;

	FichaComplementarZikaMicrocefaliaResultadoExameDbEnum(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}

	/**
	 * The constant with this id, or null for a null or unknown id.
	 */
	public static FichaComplementarZikaMicrocefaliaResultadoExameDbEnum getEnumById(Long id) {
		if (id != null) {
			for (FichaComplementarZikaMicrocefaliaResultadoExameDbEnum value : values()) {
				if (value.id.equals(id)) {
					return value;
				}
			}
		}
		return null;
	}
}
