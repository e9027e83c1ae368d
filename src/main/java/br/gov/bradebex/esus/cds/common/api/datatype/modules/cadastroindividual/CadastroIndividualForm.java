/*
 * Groups the five sections of the cadastro individual into one form. Each section field starts as
 * a new, empty section object, so a fresh form never has a null section unless a setter puts one
 * there.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import lombok.Getter;
import lombok.Setter;

/**
 * The cadastro individual form: the sections whose answers become CidadaoResposta rows.
 */
@Getter
@Setter
public class CadastroIndividualForm {

	private InformacoesSocioDemograficasForm informacoesSocioDemograficasForm = new InformacoesSocioDemograficasForm();

	private SaidaCidadaoCadastroForm saidaCidadaoCadastroForm = new SaidaCidadaoCadastroForm();

	private CondicoesDeSaudeForm condicoesDeSaudeForm = new CondicoesDeSaudeForm();

	private EmSituacaoDeRuaForm emSituacaoDeRuaForm = new EmSituacaoDeRuaForm();

	private InformacoesSocioEconomicasForm informacoesSocioEconomicasForm = new InformacoesSocioEconomicasForm();
}
