package br.gov.bradebex.esus.model.cds.atendindividual;

/**
 * The NASF (eMulti) activities of an individual attendance, with the code sent in the transport.
 */
public enum TipoNasfDbEnum {

	AVALIACAO_DIAGNOSTICO(1L),
	PROCEDIMENTOS_CLINICOS_TERAPEUTICOS(2L),
	PRESCRICAO_TERAPEUTICA(3L);

	private final Long id;

	TipoNasfDbEnum(Long id) {
		this.id = id;
	}

	public Long getId() {
		return this.id;
	}
}
