/*
 * Persists a single procedure row of a dental attendance, the child side of its
 * cdsAtendOdontoProced list, which saves and deletes it with the attendance.
 */
package br.gov.bradebex.esus.model.cds.atendodonto;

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
 * A procedure done in a dental attendance, with how many times it was done.
 */
@Entity
@Getter
@Setter
public class CdsAtendimentoOdontologicoProcedimento {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Holds the foreign key behind the parent's list, so it must point at the attendance that
	 * lists this row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private CdsAtendimentoOdontologico cdsAtendimentoOdontologico;

	@ManyToOne(fetch = FetchType.LAZY)
	private Procedimento procedimento;

	private Integer quantidade;
}
