/*
 * JPA entity for a health unit: a generated id, its name, its CNES code as text, and a nullable
 * active flag.
 */
package br.ufsc.bridge.pec.model.unidadesaude;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Entity
public class UnidadeSaude {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String nome;
	private String cnes;
	private Boolean ativo;
}
