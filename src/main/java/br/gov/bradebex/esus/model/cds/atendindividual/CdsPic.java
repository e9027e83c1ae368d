package br.gov.bradebex.esus.model.cds.atendindividual;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup of the integrative and complementary practices (PIC); its id is the code sent in the
 * transport.
 */
@Entity
@Getter
@Setter
public class CdsPic {

	@Id
	private Long id;
}
