package br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva;

import br.gov.bradebex.esus.model.cds.StatusFichaEnum;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One stored ficha de atividade coletiva in the listing: its id, the date of the activity, its
 * sending status, the responsible professional (CNS and CBO) and the number of participants.
 */
@Getter
@Setter
public class FichaAtividadeColetivaRowItem {

	private Long id;

	private Date dataAtividade;

	private StatusFichaEnum statusEnvio;

	private String cnsResponsavel;

	private String cboResponsavel;

	private Integer numeroParticipantes;
}
