package br.gov.bradebex.esus.cds.common.api.datatype.modules.cadastroindividual;

import java.util.List;

import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

import lombok.Getter;
import lombok.Setter;

/**
 * Condições e situações de saúde of the cadastro individual. Choices hold the chosen option (a
 * list where several may be chosen); null is not answered. Up to three other conditions are
 * described in free text.
 */
@Getter
@Setter
public class CondicoesDeSaudeForm {

	private PerguntaDetalheDbEnum situacaoPeso;

	private List<PerguntaDetalheDbEnum> doencaCardiaca;

	private List<PerguntaDetalheDbEnum> doencaRins;

	private List<PerguntaDetalheDbEnum> doencaRespiratoria;

	private Boolean statusEhGestante;

	private String maternidadeDeReferencia;

	private Boolean statusEhFumante;

	private Boolean statusEhDependenteAlcool;

	private Boolean statusEhDependenteOutrasDrogas;

	private Boolean statusTemHipertensaoArterial;

	private Boolean statusTemDiabetes;

	private Boolean statusTeveAvcDerrame;

	private Boolean statusTeveInfarto;

	private Boolean statusTeveDoencaCardiaca;

	private Boolean statusTemTeveDoencasRins;

	private Boolean statusTemDoencaRespiratorio;

	private Boolean statusTemTeveCancer;

	private Boolean statusTemHanseniase;

	private Boolean statusTemTuberculose;

	private Boolean statusTeveInternadoEm12Meses;

	private String descricaoCausaInternacaoEm12Meses;

	private Boolean statusEstaAcamado;

	private Boolean statusEstaDomiciliado;

	private Boolean statusUsaPlantaMedicinais;

	private String descricaoPlantasMedicinaisUsadas;

	private Boolean statusUsaOutrasPraticasIntegrativasOuComplementares;

	private Boolean statusDiagnosticoMental;

	private String descricaoOutraCondicao1;

	private String descricaoOutraCondicao2;

	private String descricaoOutraCondicao3;
}
