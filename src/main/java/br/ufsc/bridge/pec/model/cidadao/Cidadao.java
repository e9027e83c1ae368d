/*
 * JPA entity for a citizen: a generated id, CPF and CNS as plain strings, status flags, and the
 * uuid of the last ficha.
 */
package br.ufsc.bridge.pec.model.cidadao;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class Cidadao {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String cpf;
	private String cns;
	/**
	 * The Boolean wrappers can also be null, a third state besides true and false.
	 */
	private Boolean ativo;
	private Boolean faleceu;
	private String uuidUltimaFicha;
}
