/*
 * Carries the street-situation section of a 3.0.1 individual registration; its fields match the
 * 2.0.0 class by name and type, and each starts null.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Situação de rua do cadastro individual no layout 3.0.1.
 */
@Getter
@Setter
public class V301EmSituacaoDeRuaTransport {

	/**
	 * Both code lists start null, not empty, so callers must check them before iterating.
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
