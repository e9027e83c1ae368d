/*
 * Holds a citizen's link to a responsible health unit and team as a form: nested UnidadeSaudeForm
 * and EquipeForm carry their identifying fields, while flags record whether each is active and the
 * registration's exit state.
 */
package br.gov.bradebex.esus.cidadao.vinculacaocidadao;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CidadaoVinculacaoEquipeForm {

	private Long idVinculacao;
	private UnidadeSaudeForm unidadeSaudeResponsavel;
	private EquipeForm equipeResponsavel;
	private Boolean unidadeAtiva;
	private Boolean equipeAtiva;
	private String uuidCadastroIndividual;
	private Boolean utilizarInformacaoCadastroIndividual;
	private Boolean statusSaidaCadastroObito;
	private Boolean statusSaidaCadastroTerritorio;
	private Date dataAtualizacaoCadastro;

	/**
	 * Static nested, so it can be created without an enclosing form instance.
	 */
	@Getter
	@Setter
	public static class UnidadeSaudeForm {

		private Long idUnidadeSaude;
		private String numeroCnes;
		private String nome;
	}

	@Getter
	@Setter
	public static class EquipeForm {

		private Long id;
		private String numeroIne;
		private String nomeEquipe;
	}
}
