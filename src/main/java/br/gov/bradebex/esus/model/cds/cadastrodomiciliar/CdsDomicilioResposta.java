package br.gov.bradebex.esus.model.cds.cadastrodomiciliar;

import br.gov.bradebex.esus.model.cds.CdsPergunta;
import br.gov.bradebex.esus.model.cds.PerguntaDetalhe;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * Resposta de um cadastro domiciliar a uma pergunta: a opção escolhida (perguntaDetalhe) ou, sem
 * ela, uma resposta em texto ou booleana (fgResposta).
 */
@Getter
@Setter
@Entity
public class CdsDomicilioResposta {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsCadastroDomiciliar cdsCadastroDomiciliar;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsPergunta pergunta;

	@ManyToOne(fetch = FetchType.LAZY)
	private PerguntaDetalhe perguntaDetalhe;

	private String resposta;

	private Boolean fgResposta;
}
