package br.ufsc.bridge.pec.model.territorio;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Type of a property (imóvel) of the territory. The id is the code sent in the transports.
 */
@Getter
@Setter
@Entity
public class CdsTipoImovel {

	@Id
	private Long id;
}
