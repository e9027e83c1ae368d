/*
 * Holds one individual registration for the 4.2.0 transport by composing five section objects
 * (identification, exit, socio-demographic data, health conditions, street situation) under a
 * single-lotação header, alongside the ficha's identity and status flags. The section references
 * start null until set.
 */
package br.gov.bradebex.esus.cds.v420.transport.dto.cadastroindividual;

import br.gov.bradebex.esus.cds.transport.dto.common.UnicaLotacaoHeaderTransport;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de cadastro individual no layout 4.2.0.
 */
@Getter
@Setter
public class V420CadastroIndividualTransport {

	private Boolean statusTermoRecusaCadastroIndividualAtencaoBasica;

	private Boolean statusCadastroIndividualInativo;

	private Boolean statusGeradoAutomaticamente;

	private Boolean fichaAtualizada;

	private String uuidFichaOriginadora;

	private String uuid;

	private Integer tpCdsOrigem;

	private UnicaLotacaoHeaderTransport headerTransport;

	private V420IdentificacaoUsuarioCidadaoTransport identificacaoUsuarioCidadao;

	private V420SaidaCidadaoCadastroTransport saidaCidadaoCadastro;

	private V420InformacoesSocioDemograficasTransport informacoesSocioDemograficas;

	private V420CondicoesDeSaudeTransport condicoesDeSaude;

	private V420EmSituacaoDeRuaTransport emSituacaoDeRua;
}
