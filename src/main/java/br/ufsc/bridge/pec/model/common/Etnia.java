package br.ufsc.bridge.pec.model.common;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Etnia of an indigenous citizen. The primary key is the code sent in the transport.
 */
@Entity
@Getter
@Setter
public class Etnia {

	@Id
	private Long id;

	private String nome;

	private String codigoCadsus;
}
