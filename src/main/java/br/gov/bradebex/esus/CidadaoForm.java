/*
 * Holds a citizen's editing state: key, CNS, CPF, a PEC flag, an actor-role id and the cached
 * team-link form.
 */
package br.gov.bradebex.esus;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CidadaoForm {

	private CidadaoKey cidadaoKey = new CidadaoKey();
	private String cns;
	private String cpf;
	private Boolean cidadaoPec;
	private Long idAtorPapel;
	private CidadaoVinculacaoEquipeCache cidadaoVinculacaoEquipeCache;

	@Getter
	@Setter
	public static class CidadaoKey {

		private Long cidadaoId;
	}
}
