package br.gov.bradebex.esus.model.cds.atendindividual;

import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Getter;
import lombok.Setter;

/**
 * An exam of an individual attendance: the procedure and whether it was requested or evaluated
 * (the description of a StatusExameDbEnum).
 */
@Entity
@Getter
@Setter
public class CdsAtendimentoIndividualExames {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsAtendimento cdsAtendimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private Procedimento exame;

	private String statusSolicitadoAvaliado;
}
