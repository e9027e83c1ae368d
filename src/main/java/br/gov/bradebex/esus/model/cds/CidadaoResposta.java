package br.gov.bradebex.esus.model.cds;

import br.gov.bradebex.esus.model.cds.cadastroindividual.CdsCadastroIndividual;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Resposta de um cadastro individual a uma pergunta: a opção escolhida (detalhe) ou, sem detalhe,
 * uma resposta em texto ou booleana.
 */
@Getter
@Setter
@Entity
public class CidadaoResposta {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsCadastroIndividual cdsCadastroIndividual;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsPergunta pergunta;

	@ManyToOne(fetch = FetchType.LAZY)
	private PerguntaDetalhe detalhe;

	private String respostaTexto;

	private Boolean respostaBooleana;
}
