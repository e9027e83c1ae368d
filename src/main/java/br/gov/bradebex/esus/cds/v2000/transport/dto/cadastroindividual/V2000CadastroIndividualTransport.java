/*
 * Groups one 2.0.0 individual registration: identifiers and flags at the top level, plus the
 * header and four section objects held by reference, none of them initialised.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual;

import br.gov.bradebex.esus.cds.v2000.transport.dto.common.V2000HeaderCdsCadastroTransport;

import lombok.Getter;
import lombok.Setter;

/**
 * Ficha de cadastro individual no layout 2.0.0.
 */
@Getter
@Setter
public class V2000CadastroIndividualTransport {

	private Boolean statusTermoRecusaCadastroIndividualAtencaoBasica;

	private Boolean fichaAtualizada;

	private String uuidFichaOriginadora;

	private String uuid;

	private Integer tpCdsOrigem;

	/**
	 * Uses the cadastro header subtype, which adds a Long microarea to the single-lotação header
	 * fields.
	 */
	private V2000HeaderCdsCadastroTransport dadosGerais;

	private V2000IdentificacaoUsuarioCidadaoTransport identificacaoUsuarioCidadao;

	/**
	 * Each section starts null, so a reader must check a section before reading its fields.
	 */
	private V2000InformacoesSocioDemograficasTransport informacoesSocioDemograficas;

	private V2000CondicoesDeSaudeTransport condicoesDeSaude;

	private V2000EmSituacaoDeRuaTransport emSituacaoDeRua;
}
