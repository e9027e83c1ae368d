package br.gov.bradebex.esus.model.res;

import br.ufsc.bridge.pec.model.enums.Sexo;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * Lookup mirroring Sexo: the primary key is the enum's id. The rows come from the reference data.
 */
@Entity
@Getter
@Setter
public class SexoEntity {

	@Id
	private Long id;

	@Transient
	public Sexo getSexo() {
		return Sexo.getSexoById(this.id);
	}
}
