/*
 * JPA entity for an occupation used by the individual registration, keyed by a generated id, with
 * its CBO 2002 code stored as text.
 */
package br.gov.bradebex.esus.model.cds.cadastroindividual;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Ocupação (CBO 2002) informada no cadastro individual.
 */
@Getter
@Setter
@Entity
public class Cbo {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String cbo2002;
}
