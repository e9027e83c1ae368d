package br.ufsc.bridge.pec.model.endereco;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Country. The primary key is the code sent in the transport.
 */
@Entity
@Getter
@Setter
public class Pais {

	@Id
	private Long id;

	private String nome;
}
