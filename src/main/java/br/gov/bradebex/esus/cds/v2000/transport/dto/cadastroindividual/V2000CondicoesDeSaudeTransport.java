/*
 * Carries the health-conditions section of a 2.0.0 individual registration: numeric option codes,
 * code lists, free-text descriptions and Boolean flags, each null until a Lombok setter fills it.
 */
package br.gov.bradebex.esus.cds.v2000.transport.dto.cadastroindividual;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Condições de saúde do cadastro individual no layout 2.0.0.
 */
@Getter
@Setter
public class V2000CondicoesDeSaudeTransport {

	private Long situacaoPeso;

	/**
	 * The three disease lists have no initialiser, so they start null rather than empty, and
	 * readers must handle both cases.
	 */
	private List<Long> doencaCardiaca;

	private List<Long> doencaRins;

	private List<Long> doencaRespiratoria;

	private String maternidadeDeReferencia;

	private String descricaoCausaInternacaoEm12Meses;

	private String descricaoPlantasMedicinaisUsadas;

	/**
	 * Three fixed slots instead of a list, so at most three other conditions fit.
	 */
	private String descricaoOutraCondicao1;

	private String descricaoOutraCondicao2;

	private String descricaoOutraCondicao3;

	/**
	 * Boolean wrappers give each flag three states: true, false, and null when the question was
	 * left unanswered.
	 */
	private Boolean statusEhGestante;

	private Boolean statusEhFumante;

	private Boolean statusEhDependenteAlcool;

	private Boolean statusEhDependenteOutrasDrogas;

	private Boolean statusTemHipertensaoArterial;

	private Boolean statusTemDiabetes;

	private Boolean statusTeveAvcDerrame;

	private Boolean statusTeveInfarto;

	/**
	 * Nothing in this class ties this flag to the doencaCardiaca list; the same holds for the
	 * kidney and respiratory flags and their lists.
	 */
	private Boolean statusTeveDoencaCardiaca;

	private Boolean statusTemTeveDoencasRins;

	private Boolean statusTemDoencaRespiratoria;

	private Boolean statusTemTeveCancer;

	private Boolean statusTemHanseniase;

	private Boolean statusTemTuberculose;

	private Boolean statusTeveInternadoEm12Meses;

	private Boolean statusTratamentoPsiquicoOuProblemaMental;

	private Boolean statusEstaAcamado;

	private Boolean statusEstaDomiciliado;

	private Boolean statusUsaPlantaMedicinais;

	private Boolean statusUsaOutrasPraticasIntegrativasOuComplementares;
}
