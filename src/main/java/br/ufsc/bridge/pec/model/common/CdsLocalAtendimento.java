package br.ufsc.bridge.pec.model.common;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Local de atendimento of an attendance; the primary key is the code sent in the transport. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class CdsLocalAtendimento {

	@Id
	private Long id;
}
