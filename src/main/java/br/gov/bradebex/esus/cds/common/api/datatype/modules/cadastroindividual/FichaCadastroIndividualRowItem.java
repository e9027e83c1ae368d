/*
 * Holds one row of the cadastro individual listing: the values a query fills in, plus a map from
 * each row action to the function behind its button.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import java.util.Date;
import java.util.EnumMap;
import java.util.Map;

import br.gov.bradebex.esus.cds.rowaction.FichaCadastroIndividualRowActionHandler.FichaCadastroIndividualRowAction;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.braretro.common.row.action.BaseRowFunction;

import lombok.Getter;
import lombok.Setter;

/**
 * A row of the cadastro individual listing, with the buttons of its actions.
 */
@Getter
@Setter
public class FichaCadastroIndividualRowItem {

	private Long id;

	private StatusFichaEnum statusEnvio;

	private Date dataCadastro;

	/**
	 * Starts as an empty value, so a new row is never without a CpfCnsValue.
	 */
	private CpfCnsValue cpfCns = new CpfCnsValue();

	private String nomeCidadao;

	private String nomeSocial;

	private Date dataNascimento;

	private String nomeMaeCidadao;

	private String uuidFichaOrigem;

	private String uuidGrupo;

	private Boolean statusRecusaCadastro;

	private Boolean statusInativo;

	private Boolean statusErroInativacao;

	/**
	 * An EnumMap iterates in the order the actions are declared: VISUALIZAR, EDITAR, ATUALIZAR,
	 * EXCLUIR.
	 */
	private Map<FichaCadastroIndividualRowAction, BaseRowFunction> buttons = new EnumMap<>(FichaCadastroIndividualRowAction.class);

	/**
	 * Whether the ficha has already been sent.
	 */
	public boolean enviada() {
		// A null statusEnvio gives false, because equals is called on the constant.
		return StatusFichaEnum.ENVIADA.equals(statusEnvio);
	}
}
