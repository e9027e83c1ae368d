package br.gov.bradebex.esus.cds.common.api.datatype.modules.atividadecoletiva;

import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One participant of the ficha de atividade coletiva, with the CNS in plain text. A null id is a
 * participant not stored yet.
 */
@Getter
@Setter
public class ParticipanteRowItem {

	private Long id;

	private String cns;

	private String cpf;

	private Boolean naoPossuiCpf;

	private JustificativaNaoPossuiCpfDbEnum justificativaNaoPossuiCpf;

	private Date dataNascimento;

	private Sexo sexo;

	private Boolean avaliacaoAlterada;

	private Double peso;

	private Double altura;

	private Boolean cessouHabitoFumar;

	private Boolean abandonouGrupo;
}
