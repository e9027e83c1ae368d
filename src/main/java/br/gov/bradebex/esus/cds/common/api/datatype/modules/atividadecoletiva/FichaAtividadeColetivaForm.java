/*
 * Carries a ficha de atividade coletiva between the editing screen and CrudServiceImpl, whose
 * convert copies each field onto the stored CdsMapaAtividadeColetiva. The lists start empty and
 * dataTransport starts filled, since convert loops over and reads them without null checks.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva;

import br.gov.bradebex.esus.cds.common.api.datatype.lookups.ProfissionalCboRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.common.CdsTurnoDbEnum;
import br.gov.bradebex.esus.dto.transport.DataTransportFicha;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.PublicoAlvoDbEnum;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.TemaParaReuniaoDbEnum;
import br.gov.bradebex.esus.model.cds.atividadecoletiva.TipoAtividadeColetivaDbEnum;
import br.gov.bradebex.esus.procedimento.select.ProcedimentoSelectDto;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The editing form of a ficha de atividade coletiva. codigo is the stored ficha's id (null for a new
 * one); dadosGerais is the header of the responsible professional, with the activity's date.
 */
@Getter
@Setter
public class FichaAtividadeColetivaForm {

	private Long codigo;

	private UnicaLotacaoHeaderForm dadosGerais;

	/**
	 * When not blank, this code is used instead of the header's to set the ficha's origin
	 * municipality.
	 */
	private String codigoIbgeMunicipio;

	/**
	 * Status, origin type, uuid and version of the ficha are read from here on save.
	 */
	private DataTransportFicha dataTransport = new DataTransportFicha();

	/**
	 * Each row is saved as a professional at the header's CNES; a row whose professional id comes
	 * back null is left out.
	 */
	private List<ProfissionalCboRowItem> profissionais = new ArrayList<>();

	private TipoAtividadeColetivaDbEnum atividade;

	private CdsTurnoDbEnum turno;

	private String coInepEscola;

	private String cnesLocalAtividade;

	private String outraLocalidade;

	private Boolean pseEducacao;

	private Boolean pseSaude;

	/**
	 * Both counts are copied to the entity as given, with no check against the participant list.
	 */
	private Integer numeroParticipantes;

	private Integer numeroAvaliacoesAlteradas;

	/**
	 * A null procedimento clears the entity's procedimento on save.
	 */
	private ProcedimentoSelectDto procedimento;

	/**
	 * A row whose id matches a stored participant updates it; stored participants with no matching
	 * row are removed on save.
	 */
	private List<ParticipanteRowItem> participantes = new ArrayList<>();

	/**
	 * Práticas and the temas para saúde below go into the same collection of the entity, práticas
	 * first.
	 */
	private List<CdsPraticasTemaSaudeDbEnum> praticasEmSaude = new ArrayList<>();

	private List<CdsPraticasTemaSaudeDbEnum> temasParaSaude = new ArrayList<>();

	/**
	 * Públicos-alvo and temas para reunião each replace their collection on save.
	 */
	private List<PublicoAlvoDbEnum> publicoAlvo = new ArrayList<>();

	private List<TemaParaReuniaoDbEnum> temasParaReuniao = new ArrayList<>();
}
