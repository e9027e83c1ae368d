/*
 * Supplies the row actions of the cadastro individual listing: every
 * FichaCadastroIndividualRowAction, in declaration order.
 */
package br.gov.bradebex.esus.cds.rowaction;

import java.util.Arrays;
import java.util.List;

import br.gov.bradebex.esus.cds.rowaction.FichaCadastroIndividualRowActionHandler.FichaCadastroIndividualRowAction;
import br.gov.bradebex.row.action.RowActionHandler;

/**
 * The actions of a row of the cadastro individual listing.
 */
public class FichaCadastroIndividualRowActionHandler implements RowActionHandler<FichaCadastroIndividualRowAction> {

	@Override
	public List<FichaCadastroIndividualRowAction> getActions() {
		// Arrays.asList gives a fixed-size list, so adding or removing throws.
		return Arrays.asList(FichaCadastroIndividualRowAction.values());
	}

	/**
	 * Also the key type of the row item's buttons map.
	 */
	public enum FichaCadastroIndividualRowAction {

		VISUALIZAR,

		EDITAR,

		ATUALIZAR,

		EXCLUIR;
	}
}
