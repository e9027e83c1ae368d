package br.ufsc.bridge.pec.model.cid10;

import br.ufsc.bridge.pec.model.enums.Sexo;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * CID-10 code. The sexo, when set, is the only sex the code applies to.
 */
@Entity
@Getter
@Setter
public class Cid10 {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String codigoCid10;

	private String nomeCid10;

	@Enumerated(EnumType.STRING)
	private Sexo sexo;
}
