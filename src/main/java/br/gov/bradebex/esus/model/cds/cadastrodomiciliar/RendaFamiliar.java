package br.gov.bradebex.esus.model.cds.cadastrodomiciliar;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * Faixa de renda familiar de uma família do cadastro domiciliar. O id é o código da faixa que vai
 * no transporte.
 */
@Getter
@Setter
@Entity
public class RendaFamiliar {

	@Id
	private Long id;
}
