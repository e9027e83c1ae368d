package br.ufsc.bridge.pec.model.common;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring RacaCorDbEnum: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class RacaCor {

	@Id
	private Long id;
}
