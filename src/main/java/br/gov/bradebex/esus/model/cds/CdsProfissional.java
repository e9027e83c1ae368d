package br.gov.bradebex.esus.model.cds;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * A professional as recorded on the CDS fichas: the lotação (CNS, CBO 2002, CNES of the unit, INE
 * of the team) that the ficha headers carry. The CNS is kept as entered.
 */
@Entity
@Getter
@Setter
public class CdsProfissional {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String cns;

	private String cbo2002;

	private String cnes;

	private String ine;
}
