/*
 * Carries a ficha de avaliação de elegibilidade to CrudServiceImpl.save, which dispatches on this
 * class, loads or creates the CdsAvaliacaoElegibilidade by codigo and hands both to
 * AvaliacaoElegibilidadeForm2EntityConverter. Holds the header, the citizen's identification and
 * CIDs, the atenção domiciliar choices, and the citizen part in its own form.
 */
package br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade;

import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.VariasLotacoesHeaderForm;
import br.gov.bradebex.esus.cds.common.api.enums.common.CdsTurnoDbEnum;
import br.gov.bradebex.esus.dto.transport.DataTransportFicha;
import br.gov.bradebex.esus.filter.seletor.cid.CidSelectDto;
import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarModalidadeDbEnum;
import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarOrigemDbEnum;
import br.gov.bradebex.esus.model.res.enums.TipoElegivelDbEnum;
import br.gov.bradebex.esus.model.res.enums.TipoInelegivelDbEnum;
import br.ufsc.bridge.pec.backend.integration.enums.SituacaoPresenteDbEnum;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Form of the ficha de avaliação de elegibilidade. The header, the citizen part and the transport
 * data start filled, since the converter reads them without checks.
 */
@Getter
@Setter
public class FichaAvaliacaoElegibilidadeForm {

	/**
	 * Null for a ficha not stored yet; CrudServiceImpl sets it to the entity's id after the save,
	 * so later saves update the same ficha.
	 */
	private Long codigo;

	private VariasLotacoesHeaderForm headerForm = new VariasLotacoesHeaderForm();

	/**
	 * Status, origin, uuid and version of the ficha for its transport.
	 */
	private DataTransportFicha dataTransport = new DataTransportFicha();

	private CdsTurnoDbEnum turno;

	/**
	 * The citizen's CNS and CPF; naoPossuiCpf and its justificativa apply when there is no CPF.
	 */
	private String cns;

	private String cpf;

	private Boolean naoPossuiCpf;

	private JustificativaNaoPossuiCpfDbEnum justificativaNaoPossuiCpf;

	private Date dataNascimento;

	private Sexo sexo;

	/**
	 * Up to three CIDs, in the order principal, second, third; each may be null.
	 */
	private CidSelectDto cidPrincipal;

	private CidSelectDto cidSegundo;

	private CidSelectDto cidTerceiro;

	private AtencaoDomiciliarModalidadeDbEnum atencaoDomiciliarModalidade;

	private AtencaoDomiciliarOrigemDbEnum atencaoDomiciliarOrigemDbEnum;

	/**
	 * Starts as an empty list, so a form with no situation chosen still holds a list.
	 */
	private List<SituacaoPresenteDbEnum> situacaoesPresentes = new ArrayList<>();

	private TipoElegivelDbEnum tipoElegivelDbEnum;

	/**
	 * Reasons of ineligibility, kept beside the single tipoElegivelDbEnum; starts empty.
	 */
	private List<TipoInelegivelDbEnum> tipoMotivoInegibilidadeDbEnums = new ArrayList<>();

	/**
	 * Starts filled, so the citizen fields can be set directly on a new form.
	 */
	private FichaAvaliacaoElegibilidadeCidadaoForm avaliacaoelegibilidadeCidadaoForm = new FichaAvaliacaoElegibilidadeCidadaoForm();
}
