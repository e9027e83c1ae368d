/*
 * Groups one 3.0.1 individual registration: identifiers and flags, the single-lotação header, and
 * five section objects, all held by reference and null until set.
 */
package br.gov.bradebex.esus.cds.v301.transport.dto.cadastroindividual;

import br.gov.bradebex.esus.cds.v301.transport.dto.common.V301UnicaLotacaoHeaderTransport;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de cadastro individual no layout 3.0.1.
 */
@Getter
@Setter
public class V301CadastroIndividualTransport {

	private Boolean statusTermoRecusaCadastroIndividualAtencaoBasica;

	private Boolean fichaAtualizada;

	private String uuidFichaOriginadora;

	private String uuid;

	private Integer tpCdsOrigem;

	/**
	 * Uses the plain single-lotação header; unlike 2.0.0 there is no microarea subtype, and
	 * microarea moves into the citizen identification.
	 */
	private V301UnicaLotacaoHeaderTransport headerTransport;

	private V301IdentificacaoUsuarioCidadaoTransport identificacaoUsuarioCidadao;

	/**
	 * Exit data (reason, death date and certificate number) sits in its own object here, apart
	 * from the socio-demographic section.
	 */
	private V301SaidaCidadaoCadastroTransport saidaCidadaoCadastro;

	private V301InformacoesSocioDemograficasTransport informacoesSocioDemograficas;

	private V301CondicoesDeSaudeTransport condicoesDeSaude;

	private V301EmSituacaoDeRuaTransport emSituacaoDeRua;
}
