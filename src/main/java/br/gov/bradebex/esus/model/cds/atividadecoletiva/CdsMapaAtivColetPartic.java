/*
 * Persists one participant row of an atividade coletiva. It holds identification, birth data and
 * sex, plus the per-person results recorded at the activity, such as weight, height, smoking
 * cessation and leaving the group.
 */
package br.gov.bradebex.esus.model.cds.atividadecoletiva;

import br.ufsc.bridge.pec.model.cidadao.JustificativaNaoPossuiCpf;
import br.ufsc.bridge.pec.model.enums.Sexo;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * One participant of an atividade coletiva. The CNS (noCartaoSus) is stored encrypted; the CPF is
 * stored as given.
 */
@Entity
@Getter
@Setter
public class CdsMapaAtivColetPartic {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Owning side of CdsMapaAtividadeColetiva.participantes. The row is deleted when it leaves
	 * that list.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsMapaAtividadeColetiva mapaAtividadeColetiva;

	private String noCartaoSus;

	private String cpfCidadao;

	private Boolean stNaoPossuiCpf;

	@ManyToOne(fetch = FetchType.LAZY)
	private JustificativaNaoPossuiCpf justificativaNaoPossuiCpf;

	private Date dtNascimento;

	/**
	 * Stored by constant name, so renaming a Sexo constant makes rows saved under the old name
	 * unreadable.
	 */
	@Enumerated(EnumType.STRING)
	private Sexo sexo;

	private Boolean stAvaliacaoAlterada;

	private Double peso;

	private Double altura;

	private Boolean stCessouHabitoFumar;

	private Boolean stAbandonouGrupo;
}
