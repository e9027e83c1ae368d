package br.gov.bradebex.esus.model.cds;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Opção de resposta de uma pergunta. Espelha PerguntaDetalheDbEnum: o id é o id do enum e o
 * identificador é a própria constante.
 */
@Getter
@Setter
@Entity
public class PerguntaDetalhe {

	@Id
	private Long id;

	@Enumerated(EnumType.STRING)
	private PerguntaDetalheDbEnum identificador;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsPergunta pergunta;

	/** Texto da opção de resposta. */
	private String perguntaDetalhe;
}
