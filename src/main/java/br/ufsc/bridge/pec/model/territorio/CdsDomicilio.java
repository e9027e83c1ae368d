package br.ufsc.bridge.pec.model.territorio;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

/**
 * A household of the territory, known by the uuid of its cadastro domiciliar (its uuidDomicilio),
 * with the team (ine) and the unit (cnes) it belongs to.
 */
@Getter
@Setter
@Entity
public class CdsDomicilio {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private String uuid;

	private String ine;

	private String cnes;
}
