package br.gov.bradebex.esus.cds.common.api.enums.atendimentoindividual;

/**
 * Status of an exam in an individual attendance. The description is the code stored with the exam
 * and sent in the transport.
 */
public enum StatusExameDbEnum {

	SOLICITADO("S"),
	AVALIADO("A");

	private final String descricao;

	StatusExameDbEnum(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricao() {
		return this.descricao;
	}

	/**
	 * The status whose description is this text, or null for a null or unknown text.
	 */
	public static StatusExameDbEnum getStatus(String descricao) {
		for (StatusExameDbEnum value : values()) {
			if (value.descricao.equals(descricao)) {
				return value;
			}
		}
		return null;
	}
}
