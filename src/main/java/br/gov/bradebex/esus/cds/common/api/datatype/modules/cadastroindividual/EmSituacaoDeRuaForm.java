package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import java.util.List;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * Cidadão em situação de rua. Choices hold the chosen option (a list where several may be
 * chosen); null is not answered.
 */
@Getter
@Setter
public class EmSituacaoDeRuaForm {

	private PerguntaDetalheDbEnum quantidadeAlimentacoesAoDiaSituacaoRua;

	private List<PerguntaDetalheDbEnum> origemAlimentoSituacaoRua;

	private List<PerguntaDetalheDbEnum> higienePessoalSituacaoRua;

	private PerguntaDetalheDbEnum tempoSituacaoRua;

	private Boolean statusTemAcessoHigienePessoalSituacaoRua;

	private Boolean statusSituacaoRua;

	private Boolean statusAcompanhadoPorOutraInstituicao;

	private String outraInstituicaoQueAcompanha;

	private Boolean statusRecebeBeneficio;

	private Boolean statusPossuiReferenciaFamiliar;

	private Boolean statusVisitaFamiliarFrequentemente;

	private String grauParentescoFamiliarFrequentado;
}
