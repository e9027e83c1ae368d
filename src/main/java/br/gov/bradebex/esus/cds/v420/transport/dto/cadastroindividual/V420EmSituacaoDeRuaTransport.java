/*
 * Holds the street-situation section of a 4.2.0 individual registration: coded lists for food
 * origin and hygiene, a meals-per-day code and a time-on-street code, two free-text fields and
 * status flags.
 */
package br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Situação de rua do cadastro individual no layout 4.2.0.
 */
@Getter
@Setter
public class V420EmSituacaoDeRuaTransport {

	/**
	 * No initializer, so null until set.
	 */
	private List<Long> origemAlimentoSituacaoRua;

	private Long quantidadeAlimentacoesAoDiaSituacaoRua;

	private List<Long> higienePessoalSituacaoRua;

	private Long tempoSituacaoRua;

	private String outraInstituicaoQueAcompanha;

	private String grauParentescoFamiliarFrequentado;

	private Boolean statusTemAcessoHigienePessoalSituacaoRua;

	private Boolean statusSituacaoRua;

	private Boolean statusAcompanhadoPorOutraInstituicao;

	private Boolean statusRecebeBeneficio;

	private Boolean statusPossuiReferenciaFamiliar;

	private Boolean statusVisitaFamiliarFrequentemente;
}
